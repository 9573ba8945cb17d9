package com.norronia.yueyue.electric.entity.normal_entity.me;

/**
 * Income record of the revenue page. No reader uses a field of it yet.
 */
public class IncomeList {
}
