package com.soldalin.menu.bean

import java.io.Serializable

/** A row of the older workbench's right list: style 0 a group header (MenuBean.Child), 1 an entry (ChildX). */
class MenuStyleBean(val style: Int, val bean: Any) : Serializable
