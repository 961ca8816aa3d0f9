/*
 * Plain holder for one battery reading, where status and chargingType hold the codes mapped by
 * BatteryReader rather than raw platform values, and timestamp is wall-clock milliseconds.
 */
package com.syraria;

public class BatteryInfo {
    public int level;
    public int voltage;
    public int temperature;
    public int status;
    public int chargingType;
    public long timestamp;

    @Override
    public final String toString() {
        return "BatteryInfo{level=" + this.level + ", voltage=" + this.voltage + ", temperature=" + this.temperature + ", status=" + this.status + ", chargingType=" + this.chargingType + ", ts=" + this.timestamp + "}";
    }
}
