package com.norronia.yueyue.electric.entity.normal_entity.retail;

/**
 * Payment row of the retail list. No reader uses a field of it yet.
 */
public class RetailPayment {
}
