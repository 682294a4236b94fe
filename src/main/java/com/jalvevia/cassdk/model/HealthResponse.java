/*
 * Serializable holder for one string, healthyStatus, which starts null and is read and written
 * through its accessors; toString wraps it in quotes.
 */
package com.jalvevia.cassdk.model;

import java.io.Serializable;

public class HealthResponse implements Serializable {
    private String healthyStatus;

    /**
     * 获取当前服务的健康状态
     */
    public String getHealthyStatus() {
        return healthyStatus;
    }

    /**
     * 设置当前服务的健康状态
     */
    public void setHealthyStatus(String healthyStatus) {
        this.healthyStatus = healthyStatus;
    }

    @Override
    public String toString() {
        return "HealthResponse{" +
                "healthyStatus='" + healthyStatus + '\'' +
                '}';
    }
}
