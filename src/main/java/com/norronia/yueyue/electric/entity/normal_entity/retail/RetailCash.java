package com.norronia.yueyue.electric.entity.normal_entity.retail;

/**
 * Cash-out row of the retail list. No reader uses a field of it yet.
 */
public class RetailCash {
}
