/*
 * Enum of tracker kinds whose only constant is APP_TRACKER.
 */
package com.velbefen;

public enum TrackerType {

    APP_TRACKER
}
