package com.welrarex.bean;

/**
 * A challenge (擂台) as sent in LeiTaiList, LeiTaiDetail and LeiTaiTest. No caller reads its fields.
 */
public class LeiTai {
}
