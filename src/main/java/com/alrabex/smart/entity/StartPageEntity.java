package com.alrabex.smart.entity;

/**
 * 启动页，StartPageEntityResult 列表的元素；目前没有代码读取它的字段
 */
public class StartPageEntity {
}
