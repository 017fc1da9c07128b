package com.syverel.manysdk.channel;

/**
 * 分享
 */
interface IShare {
}
