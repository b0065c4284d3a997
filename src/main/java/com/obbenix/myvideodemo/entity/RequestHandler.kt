package com.obbenix.myvideodemo.entity

import android.app.Application

/**
 * The HTTP config's request handler, built with the application.
 */
class RequestHandler(val application: Application)
