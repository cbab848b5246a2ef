package com.torvinor.bauhinia.controller

import com.torvinor.bauhinia.db.message.EBBot
import nv.a_2

/**
 * Subclass fixing a_2's type argument to ArrayList<EBBot.ActionBean>.
 */
class HandleAIMsgActionsType : a_2<ArrayList<EBBot.ActionBean>>()
