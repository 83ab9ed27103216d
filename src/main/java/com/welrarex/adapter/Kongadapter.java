package com.welrarex.adapter;

/**
 * 空适配器
 */
public class Kongadapter
{
}
