package com.welrarex.bean;

/**
 * Reply of /api/leiTai/leitaiSubmit. No caller reads its fields.
 */
public class SubmitGoneLeiResult {
}
