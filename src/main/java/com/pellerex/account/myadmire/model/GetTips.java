/*
 * Declares an empty model type with no fields or behavior.
 */
package com.pellerex.account.myadmire.model;

public class GetTips {
}
