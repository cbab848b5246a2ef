/*
 * Paged result whose element type is fixed to MyFilmData in a concrete subclass.
 */
package com.ch999.soldalin.user.bean

import paging.PageResult

class MyFilmPageData: PageResult<MyFilmData>()
