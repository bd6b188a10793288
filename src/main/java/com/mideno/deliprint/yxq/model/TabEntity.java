/*
 * Implements the flyco tab layout's CustomTabEntity, so the layout reads each tab's title and
 * icons through the three overridden getters.
 */
package com.mideno.deliprint.yxq.model;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * One tab of the home bottom bar: its title and its selected / unselected icons.
 */
public class TabEntity implements CustomTabEntity {

    private String title;

    private int selectedIcon;

    private int unSelectedIcon;

    /**
     * There are no setters, so a tab's title or icons change only by building a new entity.
     */
    public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
