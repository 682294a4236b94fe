package com.jalvevia.cassdk.model;

import java.util.List;

/**
 * One page of the card's verification trajectory.
 */
public class TrajectoryResponse {
    private List<TrajectoryItem> list;

    public List<TrajectoryItem> getList() {
        return list;
    }

    public void setList(List<TrajectoryItem> list) {
        this.list = list;
    }

}
