/*
 * Adds nothing to TrainAppApiV2, so only the inherited static request helpers are reached through
 * it.
 */
package com.allavik.train.netV2;

public class TrainMainApiV2 extends TrainAppApiV2 {

}
