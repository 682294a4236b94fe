package com.selnotro.atwork.infrastructure.model.translate;

public class TextTranslateStatus {
}
