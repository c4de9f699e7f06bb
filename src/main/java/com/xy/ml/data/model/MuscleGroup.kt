/*
 * Muscle-group choices whose displayName texts serve as the catalog's filter keys, plus ALL.
 */
package com.xy.ml.data.model

enum class MuscleGroup(val displayName: String) {
    ALL("全部"),
    CHEST("胸部"),
    BACK("背部"),
    LEGS("腿部"),
    SHOULDERS("肩部"),
    ARMS("手臂"),
    CORE("核心")
}
