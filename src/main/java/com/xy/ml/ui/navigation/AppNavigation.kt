/*
 * Builds the app's single navigation host under a bottom bar. A five-entry enum supplies each
 * tab's route, label and icon, and the bar highlights the tab whose route matches the back stack's
 * current entry. Tab switches, including those that the home and workout screens trigger through
 * their callbacks, go through navigateToTab so each tab keeps one saved copy. About is pushed with
 * a plain navigate on top of the body tab and leaves by popping.
 */
package com.xy.ml.ui.navigation

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.MenuBook
import androidx.compose.material.icons.filled.BarChart
import androidx.compose.material.icons.filled.FitnessCenter
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController

import com.xy.ml.ui.screens.about.AboutScreen
import com.xy.ml.ui.screens.body.BodyScreen
import com.xy.ml.ui.screens.guide.GuideScreen
import com.xy.ml.ui.screens.home.HomeScreen
import com.xy.ml.ui.screens.stats.StatsScreen
import com.xy.ml.ui.screens.workout.WorkoutScreen

/**
 * Declaration order is the bar's order from left to right. Each route string must equal its
 * composable route below, since both selection and navigation compare them.
 */
private enum class Tab(val route: String, val label: String, val icon: ImageVector) {
    HOME("home", "首页", Icons.Default.Home),
    WORKOUT("workout", "训练", Icons.Default.FitnessCenter),
    GUIDE("guide", "动作", Icons.AutoMirrored.Filled.MenuBook),
    STATS("stats", "统计", Icons.Default.BarChart),
    BODY("body", "身体", Icons.Default.Person)
}

private const val ABOUT_ROUTE = "about"

/**
 * The main screens under a bottom bar of five tabs; About opens from the body tab.
 */
@Composable
fun AppNavigation() {
    val navController = rememberNavController()
    // Read as state, so the bar recomposes after every navigation. On About the route is about, so
    // no tab shows as selected.
    val backStackEntry by navController.currentBackStackEntryAsState()
    val currentRoute = backStackEntry?.destination?.route

    // The Scaffold's inner padding is applied to the NavHost so screens are not drawn under the
    // bar.
    Scaffold(
        bottomBar = {
            NavigationBar {
                Tab.entries.forEach { tab ->
                    NavigationBarItem(
                        selected = currentRoute == tab.route,
                        onClick = { navController.navigateToTab(tab.route) },
                        icon = { Icon(tab.icon, contentDescription = null) },
                        label = { Text(tab.label) }
                    )
                }
            }
        }
    ) { padding ->
        NavHost(
            navController = navController,
            startDestination = Tab.HOME.route,
            modifier = Modifier.padding(padding)
        ) {
            composable(Tab.HOME.route) {
                // Home's start button switches tabs exactly as a bar tap would, so the workout tab
                // is restored with its saved state.
                HomeScreen(onStartWorkout = { navController.navigateToTab(Tab.WORKOUT.route) })
            }
            composable(Tab.WORKOUT.route) {
                WorkoutScreen(onFinish = { navController.navigateToTab(Tab.HOME.route) })
            }
            composable(Tab.GUIDE.route) { GuideScreen() }
            composable(Tab.STATS.route) { StatsScreen() }
            composable(Tab.BODY.route) {
                // A plain navigate stacks About above body without popping, so AboutScreen's
                // popBackStack lands back on the body tab.
                BodyScreen(onAboutClick = { navController.navigate(ABOUT_ROUTE) })
            }
            composable(ABOUT_ROUTE) {
                AboutScreen(onBack = { navController.popBackStack() })
            }
        }
    }
}

// One copy of each tab on the stack; a tab left and opened again keeps its state.
private fun NavHostController.navigateToTab(route: String) {
    // popUpTo the start destination clears everything above home before adding the tab, so system
    // back from any tab returns to home. The popped screens' state is saved and restored on the
    // next visit, and launchSingleTop stops a repeated tap from adding a duplicate.
    navigate(route) {
        popUpTo(graph.findStartDestination().id) { saveState = true }
        launchSingleTop = true
        restoreState = true
    }
}
