// Stand-in for the in-house payment library com.product.paylibrary (can't be had here): the payment channels.
package com.product.paylibrary.entitys;

public enum PayWay {
    ALI_PAY, WECHAT_PAY
}
