package com.jalvevia.cassdk.model;

//空的响应类
public class Empty {
}
