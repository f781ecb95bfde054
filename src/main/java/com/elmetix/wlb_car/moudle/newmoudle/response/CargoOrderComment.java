/*
 * Serializable holder for a rating's level, free text and label, read and written only through
 * direct getters and setters.
 */
package com.elmetix.wlb_car.moudle.newmoudle.response;

import java.io.Serializable;

public class CargoOrderComment implements Serializable {
    /**
     * level is a float score that reads 0.0 when unset. A float stores a value like 4.5 exactly
     * but not 4.1.
     */
    private float level;
    private String content;
    private String label;

    public float getLevel() {
        return level;
    }

    public void setLevel(float level) {
        this.level = level;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
