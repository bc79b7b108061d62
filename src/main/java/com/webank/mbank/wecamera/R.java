package com.webank.mbank.wecamera;

public final class R {

    private R() {
    }
}
