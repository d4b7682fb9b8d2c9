/*
 * Empty type used as the WebService response body, so no fields are read.
 */
package com.evvevia.models;

public class ResponseBaseModel {
}
