/*
 * Holds one indicator's type, name and value, together with its parameter map, item and rule
 * lists, and an enabled flag.
 */
package app.indicator.model;

import app.quote.api.Snapshot;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.quote.model.Session2;

public class IndicatorConfig {

    private int type;
    private String name;
    private String value;


    /**
     * Never null; putParams merges into it, so entries accumulate and a repeated key takes the
     * newer value.
     */
    private Map<String, String> params = new HashMap<>();

    /**
     * Null until setItems is called; the setters store the given lists as they are.
     */
    private List<Session2> items;

    private List<Snapshot> rules;

    /**
     * False until setEnabled is called.
     */
    private boolean enabled;

    public IndicatorConfig(int type, String name, String value) {
        this.type = type;
        this.name = name;
        this.value = value;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public List<Session2> getItems() {
        return items;
    }

    public List<Snapshot> getRules() {
        return rules;
    }

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void putParams(Map<String, String> params) {
        this.params.putAll(params);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setItems(List<Session2> items) {
        this.items = items;
    }

    public void setRules(List<Snapshot> rules) {
        this.rules = rules;
    }
}
