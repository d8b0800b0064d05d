package com.welreria.entity;

/**
 * Base of the web-service answer objects (the "ats" part of gas, parking and POI answers).
 */
public class Generic {
}
