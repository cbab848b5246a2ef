/*
 * Defines how a class's synthetic functions, constructors and descriptor kinds are supplied. Names
 * and functions are queried separately, and a single name may map to several overloads.
 * EmptyMemberProvider returns an empty list for every query, so it serves where a class should get
 * no synthetic members.
 */
package scopes

import descriptor.ClassDescriptor
import descriptor.ConstructorDescriptor
import descriptor.SimpleFunctionDescriptor
import names.Name
import types.DescriptorKind

/**
 * 合成成员提供者接口
 *
 * 为类提供合成成员（函数、构造函数等）
 */
interface SyntheticMemberProvider {

  /**
   * 获取类中所有合成函数的名称集合
   */
  fun getFunctionNames(classDescriptor: ClassDescriptor): Collection<Name>

  /**
   * 获取类对应的 DescriptorKind 集合
   */
  fun getVariableNames(classDescriptor: ClassDescriptor): Collection<DescriptorKind>

  /**
   * 根据名称获取对应的合成函数集合（可能有重载）
   */
  fun getFunctionsByName(
      name: Name,
      classDescriptor: ClassDescriptor
  ): Collection<SimpleFunctionDescriptor>

  /**
   * 获取类中所有合成构造函数
   */
  fun getConstructors(classDescriptor: ClassDescriptor): Collection<ConstructorDescriptor>

  /**
   * 空成员提供者，不提供任何合成成员
   */
  object EmptyMemberProvider : SyntheticMemberProvider {
    // Each query returns an empty list, whatever class or name is passed.
    override fun getFunctionNames(classDescriptor: ClassDescriptor): Collection<Name> = emptyList()
    // Despite its name, getVariableNames returns DescriptorKind values, and here it is empty like
    // the other queries.
    override fun getVariableNames(classDescriptor: ClassDescriptor): Collection<DescriptorKind> = emptyList()
    override fun getFunctionsByName(name: Name, classDescriptor: ClassDescriptor): Collection<SimpleFunctionDescriptor> = emptyList()
    override fun getConstructors(classDescriptor: ClassDescriptor): Collection<ConstructorDescriptor> = emptyList()
  }
}
