package com.selnotro.atwork.infrastructure.model.file;

public class AudioItem {
}
