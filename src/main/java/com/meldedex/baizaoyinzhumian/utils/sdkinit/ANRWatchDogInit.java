/*
 * Static setup that builds ANRWatchDog listeners which log a detected ANR error under the
 * ANRWatchDog tag; the class itself cannot be instantiated.
 */
package com.meldedex.baizaoyinzhumian.utils.sdkinit;

import com.github.anrwatchdog.ANRWatchDog;
import com.xuexiang.xutil.common.logger.Logger;

/**
 * ANRWatchDog初始
 */
public final class ANRWatchDogInit {
    static {
        ANRWatchDog.ANRListener anrListener = e -> Logger.eTag("ANRWatchDog", e);
        // 记录日志后将ANR错误重新抛出
        anrListener = e -> {
            Logger.eTag("ANRWatchDog", "Detected Application Not Responding!", e);
            // Rethrows after logging, so the error still propagates.
            throw e;
        };
    }

    private ANRWatchDogInit() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }
}
