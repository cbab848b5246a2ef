package com.ch999.lib.architecture.jetpack.model.data
