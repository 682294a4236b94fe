package com.selnotro.atwork.infrastructure.model.nlpcss;

public class DownloadParams {
}
