/*
 * Single-field serializable wrapper; its FilePath String is the element type of every ImgList list
 * in these models.
 */
package com.lantevo.video.model;

import java.io.Serializable;

public class ImageModel implements Serializable{
    public String FilePath;
}
