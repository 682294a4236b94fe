package com.selnotro.atwork.infrastructure.model.file;

public interface FileStatusInfo {
}
