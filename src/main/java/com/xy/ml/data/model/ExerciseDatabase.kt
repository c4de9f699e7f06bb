/*
 * Holds a fixed, in-memory exercise catalog and answers lookups on it by muscle group or by
 * free-text query. Both lookups only read the same list and change no state, so they can be called
 * in any order.
 */
package com.xy.ml.data.model

object ExerciseDatabase {
    /**
     * Each muscleGroup string must match a MuscleGroup displayName exactly. Otherwise
     * getByMuscleGroup never returns that entry, although search can still find it.
     */
    val exercises = listOf(
        // 胸部
        Exercise("平板杠铃卧推", "胸部", "胸大肌、肱三头肌。双脚踩实，肩胛收紧，杠铃垂直下落至胸部。"),
        Exercise("上斜哑铃卧推", "胸部", "上胸肌群。角度保持在30-45度，手臂不要完全锁死。"),
        Exercise("双杠臂屈伸", "胸部", "下胸肌群。身体略微前倾，肘关节向外展开。"),
        Exercise("哑铃飞鸟", "胸部", "胸肌内侧。控制动作幅度，手臂保持微弯。"),
        Exercise("绳索夹胸", "胸部", "胸肌内侧。肘关节微屈，在顶峰充分挤压。"),

        // 背部
        Exercise("引体向上", "背部", "背阔肌、大圆肌。向上拉至下巴过杠，核心保持稳定。"),
        Exercise("高位下拉", "背部", "针对背部宽度。肘部向斜下方引导，想象把杆拉至胸口。"),
        Exercise("杠铃俯身划船", "背部", "背阔肌厚度。身体俯身45-60度，杠铃沿大腿提拉。"),
        Exercise("单臂哑铃划船", "背部", "背阔肌。支撑手扶住凳面，拉至髋关节位置。"),
        Exercise("直臂下压", "背部", "背阔肌下部和前锯肌。手臂保持伸直向下按压。"),

        // 腿部
        Exercise("杠铃深蹲", "腿部", "股四头肌、臀大肌。核心收紧，重心在足中段，膝盖不超过脚尖过多。"),
        Exercise("保加利亚分腿蹲", "腿部", "单侧下肢力量。前脚全脚掌着地，膝盖不超过脚尖。"),
        Exercise("腿举", "腿部", "股四头肌力量。背部紧贴靠垫，动作过程中保持控制。"),
        Exercise("罗马尼亚硬拉", "腿部", "腘绳肌和臀大肌。杠铃贴近腿部，髋关节铰链发力。"),
        Exercise("腿弯举", "腿部", "腘绳肌。保持髋关节稳定，缓慢控制重量下落。"),
        Exercise("腿外展", "腿部", "臀中肌。侧卧位腿部向外展开，核心保持稳定。"),

        // 肩部
        Exercise("哑铃推举", "肩部", "三角肌前束和中束。坐姿或站姿，向上推至手臂伸直但不锁死。"),
        Exercise("哑铃侧平举", "肩部", "三角肌中束。手臂微微前倾，小拇指高于大拇指。"),
        Exercise("面拉", "肩部", "三角肌后束、肩袖肌群。绳索拉向面部，保持肘关节高于手腕。"),
        Exercise("俯身侧平举", "肩部", "三角肌后束。俯身约45度，手臂向外展开。"),
        Exercise("阿诺德推举", "肩部", "三角肌全面刺激。旋转手腕同时向上推举。"),

        // 手臂
        Exercise("杠铃弯举", "手臂", "肱二头肌。肘部贴近身体两侧，缓慢控制重量下落。"),
        Exercise("哑铃锤式弯举", "手臂", "肱肌和肱桡肌。手掌相对，上下弯举。"),
        Exercise("绳索下压", "手臂", "肱三头肌。肘关节固定，绳\uFFFD\uFFFD向下按压。"),
        Exercise("窄距卧推", "手臂", "肱三头肌。握距比肩窄，肘部贴合躯干下落。"),
        Exercise("仰卧臂屈伸", "手臂", "肱三头肌长头。手臂垂直上下，控制动作幅度。"),

        // 核心
        Exercise("平板支撑", "核心", "核心稳定性。身体保持一条直线，腹部收紧。"),
        Exercise("卷腹", "核心", "腹直肌上部。肩膀离开地面，不要用力拉头。"),
        Exercise("悬垂举腿", "核心", "下腹部。腿部向上抬起时保持微弯，避免摆动。"),
        Exercise("俄罗斯转体", "核心", "腹斜肌。身体微微后倾，负重在两侧转动。"),
        Exercise("死虫式", "核心", "核心抗旋转能力。对侧手脚交替伸展，核心保持稳定。"),
    )

    fun getByMuscleGroup(muscleGroup: MuscleGroup): List<Exercise> {
        // For ALL, the filter is skipped and the shared list itself is returned, not a copy.
        return if (muscleGroup == MuscleGroup.ALL) {
            exercises
        } else {
            // Matching is by exact string equality. For example, CORE selects the five entries
            // tagged with its display name, and a group that no entry uses gives an empty list.
            exercises.filter { it.muscleGroup == muscleGroup.displayName }
        }
    }

    fun search(query: String): List<Exercise> {
        // This is a case-insensitive substring match on name or muscle group. Descriptions are
        // never searched, and an empty query matches every entry.
        return exercises.filter {
            it.name.contains(query, ignoreCase = true) ||
            it.muscleGroup.contains(query, ignoreCase = true)
        }
    }
}
