/*
 * Serializable holder for a single work card string. Being Serializable lets it be put into an
 * Intent extra or a Bundle as one object.
 */
package com.jalvevia.cassdk.model;

import java.io.Serializable;

public class WorkCardDate implements Serializable {

    private String workCard;


    public String getWorkCard() {
        return workCard;
    }

    public void setWorkCard(String workCard) {
        this.workCard = workCard;
    }

    public WorkCardDate() {
    }

    public WorkCardDate(String workCard) {
        this.workCard = workCard;
    }
}
