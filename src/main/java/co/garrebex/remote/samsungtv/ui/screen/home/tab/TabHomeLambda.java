/*
 * Captures a tab list, a tab index, a selection flag, a navController and a click callback when
 * built. Each invoke() passes all five unchanged to TabHomeViewKt$TabHomeView$2.handleTabClick and
 * returns that call's result.
 */
package co.garrebex.remote.samsungtv.ui.screen.home.tab;

import Uc.a_2;
import Uc.k;

import java.util.List;

import z2.o_2;

public final class TabHomeLambda implements a_2 {
    public final List tabs;
    public final int index;
    public final boolean selected;
    public final o_2 navController;
    public final k onTabClick;

    public TabHomeLambda(List list, int i, boolean selected, o_2 navController, k onTabClick) {
        this.tabs = list;
        this.index = i;
        this.selected = selected;
        this.navController = navController;
        this.onTabClick = onTabClick;
    }

    /**
     * Takes no argument, so every input comes from the final fields, and repeated calls pass the
     * same references.
     */
    @Override
    public final Object invoke() {
        o_2 navController = this.navController;
        k onTabClick = this.onTabClick;
        return TabHomeViewKt$TabHomeView$2.handleTabClick(this.tabs, this.index, this.selected, navController, onTabClick);
    }
}
