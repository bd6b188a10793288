/*
 * Implements DataProcessor for the P15R by returning null from processor for any input, so callers
 * get no ProcessResult.
 */
package com.mideno.deliprint.yxq.factory.dataprocessor.impl;

import com.mideno.deliprint.yxq.factory.dataprocessor.DataProcessor;
import com.mideno.deliprint.yxq.factory.dataprocessor.ProcessResult;

/**
 * p15r处理器
 */
public class P15RDataProcessor implements DataProcessor {

    @Override
    public ProcessResult processor(byte[] data) {
        ProcessResult processResult = null;
        return processResult;
    }
}
