package com.garvebex.app.bean;

public class ArticlesBean {
}
