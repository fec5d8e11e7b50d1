/*
 * Enum of operator categories, with SYSTEM as its only value.
 */
package com.af.v4.system.common.log.enums;

/**
 * 操作人类别
 */
public enum OperatorType {
    SYSTEM
}
