package com.sytania.task.bean;

import java.io.Serializable;

/**
 * Element of ContentParamEntity.imageInfos, which is neither stored nor sent; nothing reads its fields.
 */
public class ImageBean implements Serializable {
}
