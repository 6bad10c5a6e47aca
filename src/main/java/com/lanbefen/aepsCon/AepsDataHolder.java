package com.lanbefen.aepsCon;

/**
 * Created by the AEPS screen, which reads nothing from it.
 */
public class AepsDataHolder {
}
