package com.lanbefen.api;

/** The reply of the sales summary service; no screen of the app reads it yet. */
public class SalesSummaryResponse {
}
