package com.sytania.ygf.shop.util.video.media;

/**
 * One clip of a video to be cut; callers only collect instances, VideoClipper reads its input from
 * its own settings.
 */
public class VideoInfo {
}
