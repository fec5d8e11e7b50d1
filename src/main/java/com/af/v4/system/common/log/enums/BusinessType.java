/*
 * Enum of business operation types, with LOGIC as its only value.
 */
package com.af.v4.system.common.log.enums;

/**
 * 业务操作类型
 */
public enum BusinessType {
    LOGIC
}
