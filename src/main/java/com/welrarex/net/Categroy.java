package com.welrarex.net;

/**
 * 分类名称代号
 */
public class Categroy {
	public static final int VIDEO_ID = 19; // 视频课程
	/**
	 * Holds only "1"; several types are joined with commas, e.g. "1,3".
	 */
	public static final String ASSEMBLE_TYPE = "1";// 参数类型值（多选，使用逗号拼接）1 表示课、2 表示（学）习题、3 表示（模拟）考核/考试
}
