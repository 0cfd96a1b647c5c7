package com.rendalor.fitness.workout.UI;

import com.p_v.flexiblecalendar.entity.Event;

/** A calendar day marker; its colour is a colour resource id (CellView resolves it). */
public class CustomEvent implements Event {

    private final int color;

    public CustomEvent(int color) {
        this.color = color;
    }

    @Override
    public int getColor() {
        return color;
    }
}
