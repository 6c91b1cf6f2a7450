/*
 * Gson model of one province read from the asset file. It implements IPickerViewData so a picker
 * can list provinces by their name, which has no other getter.
 */
package com.evnorix.base;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/** Gson model of one province of assets/citys.json: {name, city:[{name, area:[{id, name}]}]}. */
public class MyJsonBean implements IPickerViewData {
    private String name;
    private List<CityBean> city;

    public List<CityBean> getCity() { return city; }

    @Override
    public String getPickerViewText() { return name; }

    public static class CityBean {
        private String name;
        private List<AreaBean> area;

        public String getName() { return name; }
        public List<AreaBean> getArea() { return area; }

        public static class AreaBean {
            /**
             * The area id is a String, so it is passed on exactly as written in the JSON; Gson
             * also turns a numeric id into text.
             */
            private String id, name;

            public String getId() { return id; }
            public String getName() { return name; }
        }
    }
}
