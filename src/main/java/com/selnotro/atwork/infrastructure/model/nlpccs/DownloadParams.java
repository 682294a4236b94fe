package com.selnotro.atwork.infrastructure.model.nlpccs;

public class DownloadParams {
}
