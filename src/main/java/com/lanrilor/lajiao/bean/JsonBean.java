/*
 * Serializable node for a nested picker. Each entry has a name and a list of CityBean, and each
 * CityBean has its own name and a list of area strings.
 */
package com.lanrilor.lajiao.bean;

import app.picker.PickerItem;

import java.io.Serializable;
import java.util.List;

public class JsonBean implements PickerItem, Serializable {

    private List<CityBean> city;
    private String name;

    /**
     * This is a leaf level: its area list holds plain strings, not further beans.
     */
    public static class CityBean implements Serializable {
        private List<String> area;
        private String name;

        public List<String> getArea() {
            return area;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public List<CityBean> getCityList() {
        return city;
    }

    public void setCityList(List<CityBean> city) {
        this.city = city;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

}
