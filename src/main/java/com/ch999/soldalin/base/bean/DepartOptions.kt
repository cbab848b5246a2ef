/*
 * Declares a class with no properties, methods or constructor parameters.
 */
package com.ch999.soldalin.base.bean

class DepartOptions {

}
