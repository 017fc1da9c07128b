package com.syverel.manysdk.channel;

/**
 * 广告
 */
interface IAds {
}
