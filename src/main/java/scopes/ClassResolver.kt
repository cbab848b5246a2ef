package scopes

import descriptor.ClassDescriptor
import names.ClassId
import names.FqName
import names.Name

/**
 * 类解析器接口
 *
 * 提供按 ClassId 或包路径解析类描述符的能力
 */
interface ClassResolver {

  /**
   * 根据 ClassId 解析类描述符
   *
   * @param classId 类标识符
   * @return 类描述符，如果无法解析则返回 null
   */
  fun resolveClass(classId: ClassId): ClassDescriptor?

  /**
   * 获取指定包下的所有类
   *
   * @param packageFqName 包的完全限定名
   * @return 该包下的所有类描述符集合
   */
  fun getClassesInPackage(packageFqName: FqName): Collection<ClassDescriptor>

  /**
   * 检查指定包下是否存在指定名称的类
   *
   * @param packageFqName 包的完全限定名
   * @param className 类名
   * @return 如果存在返回 true，否则返回 false
   */
  fun hasClass(packageFqName: FqName, className: Name): Boolean
}
